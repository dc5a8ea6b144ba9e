package com.renrovan.hymnbook.entitys;

import java.io.Serializable;

/** One poem as the data files hold it; content has one line of the poem per line. */
public class PoetryEntity implements Serializable {
    private String name;
    private String author;
    private String belong;
    private String content;
    private String translation;
    private String thought;
    private String type;

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getBelong() {
        return belong;
    }

    public String getContent() {
        return content;
    }

    public String getTranslation() {
        return translation;
    }

    public String getThought() {
        return thought;
    }

    public String getType() {
        return type;
    }
}
