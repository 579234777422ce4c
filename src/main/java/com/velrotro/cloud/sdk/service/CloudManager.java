/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.velrotro.cloud.sdk.service;

public class CloudManager {
	
}
