package com.evveren.android;

/**
 * The gender codes a match filter can take, in their option order: male, female, and "" for
 * everyone.
 */
public class LocaleGenderOptions {

    public static final String[] genderCodes = {"M", "F", ""};
}
