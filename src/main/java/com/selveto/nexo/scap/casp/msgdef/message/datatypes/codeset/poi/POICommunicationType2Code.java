package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi;

/**
 * Communication link type to be used for communication between a Sale to POI
 * component and an Acquirer.
 */

public enum POICommunicationType2Code {
	/**
	 * Short range point to point communication based on standard Bluetooth
	 * specifications.
	 */
	BLTH,
	/**
	 * Ethernet link.
	 */
	ETHR,
	/**
	 * General Packet Radio Service (GPRS).
	 */
	GPRS,
	/**
	 * Communication using cellular network available in GSM (GSM Cellular
	 * server, Wavecom, ...).
	 */
	GSMF,
	/**
	 * Public Switched Telephone Network (for example Dial-up modem).
	 */
	PSTN,
	/**
	 * Serial RS232 link.
	 */
	RS23,
	/**
	 * USB communication where POI is configured as a slave (DEVICE).
	 */
	USBD,
	/**
	 * USB communication where POI is configured as a master (HOST).
	 */
	USBH,
	/**
	 * Wireless Fidelity (WiFi) technology.
	 */
	WIFI,
	/**
	 * 2G Wireless communications technology, typically used with mobile
	 * telephone networks. Mobile communications are standardized and
	 * maintained by a number of international bodies, such as the International
	 * Telecommunication Union, International Mobile Telecommunications
	 * initiative, Third Generation Partnership Project. However, technologies
	 * may continue to be developed and deployed outside standards bodies.
	 * Standardization of mobile communications tends to be in the form of
	 * generations: first generation (1G), second (2G), third (3G), fourth (4G)
	 * and fifth (5G).
	 */
	WT2G,
	/**
	 * 3G wireless communications technology, typically used with mobile
	 * telephone networks. Mobile communications are standardized and
	 * maintained by a number of international bodies, such as the International
	 * Telecommunication Union, International Mobile Telecommunications
	 * initiative, Third Generation Partnership Project. However, technologies
	 * may continue to be developed and deployed outside standards bodies.
	 * Standardization of mobile communications tends to be in the form of
	 * generations: first generation (1G), second (2G), third (3G), fourth (4G)
	 * and fifth (5G).
	 */
	WT3G,
	/**
	 * 4G wireless communications technology, typically used with mobile
	 * telephone networks. Mobile communications are standardized and
	 * maintained by a number of international bodies, such as the International
	 * Telecommunication Union, International Mobile Telecommunications
	 * initiative, Third Generation Partnership Project. However, technologies
	 * may continue to be developed and deployed outside standards bodies.
	 * Standardization of mobile communications tends to be in the form of
	 * generations: first generation (1G), second (2G), third (3G), fourth (4G)
	 * and fifth (5G).
	 */
	WT4G,
	/**
	 * 5G wireless communications technology, typically used with mobile
	 * telephone networks. Mobile communications are standardized and
	 * maintained by a number of international bodies, such as the International
	 * Telecommunication Union, International Mobile Telecommunications
	 * initiative, Third Generation Partnership Project. However, technologies
	 * may continue to be developed and deployed outside standards bodies.
	 * Standardization of mobile communications tends to be in the form of
	 * generations: first generation (1G), second (2G), third (3G), fourth (4G)
	 * and fifth (5G).
	 */
	WT5G
}
