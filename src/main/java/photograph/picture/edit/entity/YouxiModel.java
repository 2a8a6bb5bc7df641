/*
 * LitePal-backed record made only of public String fields, including a sysId text field; extending
 * LitePalSupport gives it the library's save and query operations.
 */
package photograph.picture.edit.entity;

import org.litepal.crud.LitePalSupport;

public class YouxiModel extends LitePalSupport {
    public String title;
    public String image;
    public String huamian;
    public String biaoqian;
    public String type;
    public String yunyingshang;
    public String score;
    public String renqi;
    public String sysId;
}
