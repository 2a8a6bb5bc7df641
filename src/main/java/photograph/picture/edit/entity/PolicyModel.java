/*
 * Response shape for a policy request: a numeric code, a message, and an optional nested object
 * holding the policy content. The code can be compared with the three constants below.
 */
package photograph.picture.edit.entity;

public class PolicyModel {
    public int code;
    public String msg;
    public static final int SUCCESSCODE = 200; //请求成功
    public static final int USEREXISTCODE = 1; //用户已存在
    public static final int ERRORCODE = 0; //请求失败

    /**
     * May be null when the response carries no object, so check it before reading privContent.
     */
    public Obj obj;
    public static class Obj{
        public String privContent;
    }
}
