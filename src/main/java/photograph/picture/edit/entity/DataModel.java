/*
 * LitePal-backed record with a title and an image string; extending LitePalSupport gives it the
 * library's save and query operations.
 */
package photograph.picture.edit.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}
