/*
 * String keys and int flags shared across the navigation code in this package. Each ARG_ and PATH_
 * constant holds its own name as its value, so no two keys in a group are equal and a logged key
 * reads the same as the constant. The two flags, 2 and 4, occupy separate bits, so both can be set
 * in one int with a bitwise OR and tested with a mask.
 */
package net.zenvevik.thefour.ui;

public interface NavArgs {

    String
            ARG_VIDEO_ITEM = "ARG_VIDEO_ITEM",
            ARG_ALBUM_ITEM = "ARG_ALBUM_ITEM",
            ARG_PICTURE_ITEM = "ARG_PICTURE_ITEM",
            ARG_CHALLENGER_ITEM = "ARG_CHALLENGER_ITEM",
            ARG_NEWS_ITEM = "ARG_NEWS_ITEM",
            ARG_JUROR_PROFILE = "ARG_JUROR_PROFILE",
            ARG_PARTICIPANT_PROFILE = "ARG_PARTICIPANT_PROFILE",
            ARG_IS_USER_JUROR = "ARG_IS_USER_JUROR",
            ARG_ENTITY_ID = "ARG_ENTITY_ID",
            ARG_ENTITY_TYPE = "ARG_ENTITY_TYPE",
            ARG_PARTICIPANT_ID = "ARG_PARTICIPANT_ID",
            ARG_TAG = "ARG_TAG";

    String
            PATH_HOME = "PATH_HOME",
            PATH_SIGN_UP = "PATH_SIGN_UP",
            PATH_SKIP_LOGIN = "PATH_SKIP_LOGIN",
            PATH_JURY_LIST = "PATH_JURY_LIST",
            PATH_JUROR_PROFILE = "PATH_JUROR_PROFILE",
            PATH_NEWS_LIST = "PATH_NEWS_LIST",
            PATH_NEWS_ARTICLE = "PATH_NEWS_ARTICLE",
            PATH_MESSAGES = "PATH_MESSAGES",
            PATH_PARTICIPANTS_LIST = "PATH_PARTICIPANTS_LIST",
            PATH_PARTICIPANT_PROFILE = "PATH_PARTICIPANT_PROFILE",
            PATH_CHALLENGER_VIDEO = "PATH_CHALLENGER_VIDEO",
            PATH_SETTINGS = "PATH_SETTINGS",
            PATH_WRITE_MESSAGE = "PATH_WRITE_MESSAGE",
            PATH_VIDEO_DETAILS = "PATH_VIDEO_DETAILS",
            PATH_VIDEO_LIST = "PATH_VIDEO_LIST",
            PATH_ALBUM_LIST = "PATH_ALBUM_LIST",
            PATH_PICTURE_LIST = "PATH_PICTURE_LIST",
            PATH_GALLERY = "PATH_GALLERY",
            PATH_ANTENA_PLAY = "PATH_ANTENA_PLAY",
            PATH_VOTE_VIDEOS = "PATH_VOTE_VIDEOS";
    /**
     * Powers of two, so combining them keeps each flag recoverable: 2 | 4 = 6.
     */
    int
            FLAG_CLEAR_STACK = 2,
            FLAG_TOP_LEVEL = 4;

}
