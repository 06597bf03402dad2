/*
 * Has no fields or methods.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity;

public class Album {
}
