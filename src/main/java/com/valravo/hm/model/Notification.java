package com.valravo.hm.model;

/**
 * 通知; no members are read yet.
 */
public class Notification {
}
