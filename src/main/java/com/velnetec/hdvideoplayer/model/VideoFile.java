/*
 * Holds one video's details as a Serializable object with public fields, set through setters and
 * read through a few getters. WhatsAppStatusFragment fills it from a scanned file, giving real
 * values only to path, title and size. toString prints just those three fields, separated by blank
 * lines, e.g. "Path=/a/x.mp4", blank line, "Title=x.mp4", blank line, "Size=" plus the size text.
 */
package com.velnetec.hdvideoplayer.model;

import java.io.Serializable;

public class VideoFile implements Serializable
{
    public String path;
    public String title;
    /**
     * size is text, not a byte count; a null title or size prints as "null" in toString.
     */
    public String size;
    public int id;
    /**
     * createdDate is also kept as text, e.g. "0" from the status scan.
     */
    public String createdDate;
    public int width;
    public int duration;
    public long timestamp;
    public long lastModified;
    public String mimeType;
    public String folder;
    public String description;
    public String format;
    public String resolution;
    public String codec;

    public VideoFile()
    {
    }

    public String getPath()
    {
        return this.path;
    }

    public void setId(int i)
    {
        this.id = i;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setPath(String s)
    {
        this.path = s;
    }

    public String getTitle()
    {
        return this.title;
    }

    public void setWidth(int i)
    {
        this.width = i;
    }

    public void setLastModified(long l)
    {
        this.lastModified = l;
    }

    public void setTitle(String s)
    {
        this.title = s;
    }

    public String getCreatedDate()
    {
        return this.createdDate;
    }

    public void setDuration(int i)
    {
        this.duration = i;
    }

    public void setCreatedDate(String s)
    {
        this.createdDate = s;
    }

    public String getSize()
    {
        return this.size;
    }

    public void setMimeType(String s)
    {
        this.mimeType = s;
    }

    public void setFolder(String s)
    {
        this.folder = s;
    }

    public void setDescription(String s)
    {
        this.description = s;
    }

    public void setSize(String s)
    {
        this.size = s;
    }

    public void setFormat(String s)
    {
        this.format = s;
    }

    public void setResolution(String s)
    {
        this.resolution = s;
    }

    public void setCodec(String s)
    {
        this.codec = s;
    }

    public String toString()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("Path=");
        stringbuilder.append(this.path);
        stringbuilder.append("\n\nTitle=");
        stringbuilder.append(this.title);
        stringbuilder.append("\n\nSize=");
        stringbuilder.append(this.size);
        return stringbuilder.toString();
    }
}
