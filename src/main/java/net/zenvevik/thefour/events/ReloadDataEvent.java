/*
 * Empty marker event whose arrival alone is the signal; it carries no data.
 */
package net.zenvevik.thefour.events;

public class ReloadDataEvent {}
