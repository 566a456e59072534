/*
 * Gson-mapped reply to sending a message, holding only an int error code.
 */
package net.zenvevik.thefour.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class SendMessageData {
    @SerializedName("error") @Getter private int error;
}
