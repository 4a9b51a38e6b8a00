package com.lantatro.tabuu.tr;

import java.util.UUID;

public class DeviceInfo {
	private static final String UUID_OF_RUN = UUID.randomUUID().toString();

	/**
	 * An id for this device, sent with each download.
	 */
	public static String getUuid() {
		return UUID_OF_RUN;
	}
}
