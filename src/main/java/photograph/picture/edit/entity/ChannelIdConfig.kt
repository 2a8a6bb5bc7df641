/*
 * Translates the channel string resource into a numeric id through a fixed lookup table.
 */
package photograph.picture.edit.entity

import photograph.picture.edit.App
import photograph.picture.edit.R

object ChannelIdConfig {
    private val values = hashMapOf(
        "huawei" to 8
        , "vivo" to 9
        , "xiaomi" to 11
        , "oppo" to 12
        , "tecent" to 13
        , "wandoujia" to 14
        , "three" to 15
        , "baidu" to 16
        , "meizu" to 17)

    @JvmStatic
    fun getValue(): Int? {
        // A channel name missing from the table yields null, not a default id.
        return values[App.getContext().getString(R.string.channel)]
    }
}
