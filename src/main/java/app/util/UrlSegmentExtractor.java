package app.util;

import android.net.Uri;

import java.util.List;

public class UrlSegmentExtractor implements com.danikula.videocache.file.FileNameGenerator {

    @Override
    public String generate(String url) {
        // Returns the last path segment, e.g. "/a/b/c.png" gives "c.png". When the path has no
        // segments, the whole url comes back.
        List<String> segments = Uri.parse(url).getPathSegments();
        if(segments != null && segments.size() > 0){
            return segments.get(segments.size()-1);
        }else{
            return url;
        }
    }
}
