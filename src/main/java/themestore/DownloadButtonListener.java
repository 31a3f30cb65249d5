package themestore;

/** The screen a DownLoadButton reports its clicks to. */
public interface DownloadButtonListener {
}
