// Stand-in for Luban (top.zibin.luban), not served by any registry: decides by path whether a
// file is compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {

    boolean apply(String path);
}
