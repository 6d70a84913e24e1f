/*
 * Holds one goods' comment keywords and comment list from the goods/comments route;
 * GoodsCommentsAdapter shows each Comment's nick and content.
 */
package com.dtk.lib_base.entity;

import java.util.List;

/**
 * A goods' comment keywords and comments.
 */
public class GoodsDCommentsResponse {
    private List<String> keywords;
    private List<Comment> comments;

    public List<String> getKeywords() {
        return keywords;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * One comment; Gson leaves a field null when the reply omits it.
     */
    public static class Comment {
        private String nick;
        private String content;

        public String getNick() {
            return nick;
        }

        public String getContent() {
            return content;
        }
    }
}
