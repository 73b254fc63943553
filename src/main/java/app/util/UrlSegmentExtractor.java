package app.util;

import android.net.Uri;

import com.norviza.clubprogram.utils.CommonUtil;

import java.util.List;

public class UrlSegmentExtractor implements com.danikula.videocache.file.FileNameGenerator {

    @Override
    public String generate(String url) {
        // Returns the MD5 of the whole url, "_" and the last path segment, e.g. "/a/b/c.png" gives
        // "<md5>_c.png", so urls ending in the same segment keep apart. When the path has no
        // segments, the whole url comes back.
        List<String> segments = Uri.parse(url).getPathSegments();
        if(segments != null && segments.size() > 0){
            return CommonUtil.md5(url) + "_" + segments.get(segments.size()-1);
        }else{
            return url;
        }
    }
}
