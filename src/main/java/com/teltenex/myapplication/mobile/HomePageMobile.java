/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.teltenex.myapplication.mobile;

public class HomePageMobile {}
