/*
 * Stand-in for the app-update library's DownloadManager (not served here). The app names it only
 * as a field type and never calls it.
 */
package com.azhon.appupdate.manager;

public class DownloadManager {
}
