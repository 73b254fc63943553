// Stand-in for CretinAutoUpdate (com.cretin.www.cretinautoupdatelibrary), not served by any
// registry: deletes a file by path.
package com.cretin.www.cretinautoupdatelibrary.utils;

import java.io.File;

public class AppUtils {

    public static boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
