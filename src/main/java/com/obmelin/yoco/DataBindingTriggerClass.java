package com.obmelin.yoco;

/**
 * Declares no members; nothing in the app refers to it.
 */
public class DataBindingTriggerClass {
}
