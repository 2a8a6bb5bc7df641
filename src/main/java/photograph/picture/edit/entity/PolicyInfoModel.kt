/*
 * Wraps a status code, message and nested policy record, none of them null by default.
 */
package photograph.picture.edit.entity

class PolicyInfoModel {
    var code: Int = 0
    var msg = ""
    var obj = PolicyInfoObjModel()

    override fun toString(): String {
        return "PolicyInfoModel(code=$code, msg='$msg', obj=$obj)"
    }
}
