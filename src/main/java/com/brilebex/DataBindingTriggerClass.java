/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.brilebex;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {
}
