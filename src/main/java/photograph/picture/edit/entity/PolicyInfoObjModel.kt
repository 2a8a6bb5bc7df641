/*
 * Plain mutable policy record whose fields default to zero or empty strings.
 */
package photograph.picture.edit.entity

class PolicyInfoObjModel {
    var id: Int = 0
    var privUid: String = ""
    var privContent: String = ""
    var channelId: String = ""
    var channelName: String = ""
    var channelType: String = ""
    var pageUrl = ""
    var createDate: String = ""

    override fun toString(): String {
        // Only pageUrl appears in the text; the other fields are left out.
        return "PolicyInfoObjModel(pageUrl='$pageUrl')"
    }
}
