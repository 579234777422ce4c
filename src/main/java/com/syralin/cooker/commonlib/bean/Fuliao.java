package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

/**
 * 辅料 of a LocalMenu. LocalMenu only holds the list; nothing reads its entries.
 */
public class Fuliao implements Serializable {
}
