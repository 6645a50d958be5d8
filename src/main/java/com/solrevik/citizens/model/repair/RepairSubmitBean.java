package com.solrevik.citizens.model.repair;

/**
 * Answer of a repair request; nothing in it is read.
 */
public class RepairSubmitBean {
}
