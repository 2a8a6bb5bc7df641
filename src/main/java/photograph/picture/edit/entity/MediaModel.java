package photograph.picture.edit.entity;

/**
 * One picture, audio or video item; equal items share the same path.
 */
public class MediaModel {
    private final String path;
    /** 0 picture, 1 audio, 2 video. */
    private final int flag;
    /** Display text such as "01:05"; empty for pictures. */
    private final String duration;

    /**
     * A null path is allowed. All items with a null path are equal to each other.
     */
    public MediaModel(String path, int flag, String duration) {
        this.path = path;
        this.flag = flag;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getFlag() {
        return flag;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Only path counts, so flag and duration are ignored: two items for one file are duplicates in
     * sets and lookups.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof MediaModel
                && java.util.Objects.equals(path, ((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(path);
    }
}
