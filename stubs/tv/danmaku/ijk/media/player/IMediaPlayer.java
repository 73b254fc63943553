// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: the media
// player type the app's proxy-cache interface names; the app calls none of its members.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
