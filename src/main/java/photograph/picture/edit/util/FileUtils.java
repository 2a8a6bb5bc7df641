package photograph.picture.edit.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    /** Creates the folder and its parents; true when it exists afterwards. */
    public static boolean createFolder(String path) {
        File dir = new File(path);
        // mkdirs is skipped for an existing folder, because it returns false in that case.
        return dir.isDirectory() || dir.mkdirs();
    }
}
