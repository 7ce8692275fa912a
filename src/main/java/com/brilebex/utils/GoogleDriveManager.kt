package com.brilebex.utils

/**
 * Declares no members, so instances carry no state or behaviour.
 */
class GoogleDriveManager()
