package com.obmelin.yoco;

/**
 * Declares no members; nothing in the code shown refers to it.
 */
public class DataBindingTriggerClass {
}
