// Stand-in for Luban (top.zibin.luban), not served by any registry: the compression callbacks,
// each with the index of the file in the order it was loaded.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(int index, File file);

    void onError(int index, Throwable e);
}
