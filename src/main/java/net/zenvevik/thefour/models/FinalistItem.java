/*
 * Empty model class with no fields or behaviour.
 */
package net.zenvevik.thefour.models;

public class FinalistItem {
}
