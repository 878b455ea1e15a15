/*
 * Fixes build-time values as compile-time constants, so javac copies them into each class that
 * uses them. A change takes effect in such a class only after it is recompiled too. The version
 * appears both as one dotted string and as three integers, and the build type is given as separate
 * flags, of which only the release one is true here.
 */
package io.pelbenor.vpn_api;

/**
 * Build constants. Several are sent in the request queries of apk_config and auth.
 */
class config{
  public static final boolean CONFIG_ANDROID_PREMIUM = false;

  /**
   * Sent as build_date in the config request.
   */
  public static final String CONFIG_BUILD_DATE = "05-Apr-17 08:46:29";
  /**
   * Sent as tag in the config request.
   */
  public static final String CONFIG_CVS_TAG = "Ntag-1_40_987";
  /**
   * The whole string, spaces and equals signs included, goes into the single makeflags query
   * parameter.
   */
  public static final String CONFIG_MAKEFLAGS = "DIST=APP ARCH=ANDROID RELEASE=y AUTO_SIGN=y CONFIG_BAT_CYCLE=y CONFIG_BAT_PLATFORM=app_androidr";
  public static final String CONFIG_HOSTNAME = "buildhost.example";
  public static final String CONFIG_HOSTNAME_FULL = "buildhost.example";
  public static final String HOSTARCH = "Linux";
  public static final String ZON_COPYRIGHT_YEAR = "2016";
  /**
   * Sent as the ver parameter during login and inside the version parameter of the config request.
   */
  public static final String ZON_VERSION = "1.40.987";

  /**
   * SVC_EXE_ANDROID below wraps this same name in a lib prefix and a .so suffix.
   */
  public static final String SVC_EXE = "hola_svc";
  public static final String ANDROID_ZERR = "";

  /**
   * Holds the three parts of ZON_VERSION as numbers, 1, 40 and 987 for 1.40.987. Nothing derives
   * one from the other, so edit them together with that string.
   */
  public static final int ZON_VERSION_1 = 1;
  public static final int ZON_VERSION_2 = 40;
  public static final int ZON_VERSION_3 = 987;

  /**
   * Exactly one of the three build type flags is true, and _RELEASE below mirrors this one.
   */
  public static final boolean BUILDTYPE_RELEASE = true;
  public static final boolean BUILDTYPE_DEBUG = false;
  public static final boolean BUILDTYPE_DEV = false;

  public static final boolean HAVE_SQLITE = true;
  public static final boolean HAVE_SQLITE_CONFIG_MULTITHREAD = true;
  public static final boolean HAVE_SQLITE_CACHE_STRESS = true;
  public static final boolean HAVE_SQLITE_SHARED_CACHE = true;
  public static final boolean HAVE_SQLITE_WAL = true;
  public static final boolean HAVE_SQLITE_CONFIG_LOG = true;
  public static final boolean HAVE_SQLITE_EXTENDED_ERROR_CODE = true;
  public static final boolean HAVE_MYSQL = false;
  public static final boolean HAVE_BFD = true;
  public static final boolean HAVE_ITIMER = true;

  public static final boolean CONFIG_NODE = true;
  public static final boolean CONFIG_AMAZON = false;
  public static final boolean CONFIG_PKG_ANDROID = true;
  public static final boolean CONFIG_PKG_BEXT = true;
  public static final boolean CONFIG_PKG_COMPAT = true;
  public static final boolean CONFIG_PKG_HTTPD = true;
  public static final boolean CONFIG_PKG_INSTALL = true;
  public static final boolean CONFIG_PKG_LIB = true;
  public static final boolean CONFIG_PKG_NET = true;
  public static final boolean CONFIG_PKG_PROTOCOL = true;
  public static final boolean CONFIG_PKG_SVC = true;
  public static final boolean CONFIG_PKG_SVC_CM = true;
  public static final boolean CONFIG_PKG_UI = true;
  public static final boolean CONFIG_PKG_UI_ANDROID = true;
  public static final boolean CONFIG_PKG_UTIL = true;
  public static final boolean CONFIG_PKG_UTIL_WIN32 = true;
  public static final boolean CONFIG_PKG_WIN = true;
  public static final boolean HOSTARCH_LINUX = true;
  public static final boolean _RELEASE = true;
  /**
   * Equals SVC_EXE with lib before it and .so after it, the usual Android file name for a native
   * library.
   */
  public static final String SVC_EXE_ANDROID = "libhola_svc.so";
}
