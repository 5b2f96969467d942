/*
 * Holds one protected static java.util.logging Logger for subclasses and package classes.
 */
package com.beltetor.huilanternbookpark.readbook.utils;

import java.util.logging.Logger;

public class BaseUtils {

    protected static Logger logger = Logger.getLogger(BaseUtils.class.getName());

}
