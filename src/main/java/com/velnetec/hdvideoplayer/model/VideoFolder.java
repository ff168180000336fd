/*
 * Describes one folder that holds videos as a Serializable object with public fields: its name,
 * path, size text, video count and thumbnail path. GalleryVideoFragment builds one per parent
 * directory during its scan, and its openVideoList reads folderPath back. toString prints every
 * field, type and id included, inside "AlbumDetail{...}".
 */
package com.velnetec.hdvideoplayer.model;

import java.io.Serializable;

public class VideoFolder implements Serializable {
    /**
     * size is the text FileUtils.getFolderSize returns for the folder path.
     */
    public String size;
    public String folderName;
    public String folderPath;
    /**
     * id holds the index, in the scanned path array, of the folder's first video as set by
     * GalleryVideoFragment, not a sequence number.
     */
    public int id;
    /**
     * Starts at 0 and is replaced by the scan with the number of videos in the folder.
     */
    public int totalVideo = 0;
    /**
     * type is package-private with a setter but no getter, so outside this package it shows up
     * only through toString; the gallery scan sets it to 0.
     */
    int type;
    /**
     * Path of the folder's first video, which the folder row shows as its thumbnail.
     */
    public String thumbnailPath;

    public VideoFolder() {
    }

    public int getTotalVideo() {
        return totalVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setTotalVideo(int size) {
        totalVideo = size;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSize() {
        return this.size;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * For a folder whose size was never set: AlbumDetail{id=0, type=0, totalVideo=2,
     * foldername='A', FolderPath='/s/A', size='null', thumbnailPath='/s/A/x.mp4'}.
     */
    public String toString() {
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append("AlbumDetail{id=");
        localStringBuilder.append(this.id);
        localStringBuilder.append(", type=");
        localStringBuilder.append(this.type);
        localStringBuilder.append(", totalVideo=");
        localStringBuilder.append(this.totalVideo);
        localStringBuilder.append(", foldername='");
        localStringBuilder.append(this.folderName);
        localStringBuilder.append('\'');
        localStringBuilder.append(", FolderPath='");
        localStringBuilder.append(this.folderPath);
        localStringBuilder.append('\'');
        localStringBuilder.append(", size='");
        localStringBuilder.append(this.size);
        localStringBuilder.append('\'');
        localStringBuilder.append(", thumbnailPath='");
        localStringBuilder.append(this.thumbnailPath);
        localStringBuilder.append('\'');
        localStringBuilder.append('}');
        return localStringBuilder.toString();
    }
}
