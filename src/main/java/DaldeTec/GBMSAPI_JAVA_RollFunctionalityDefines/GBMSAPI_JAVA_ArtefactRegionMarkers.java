package DaldeTec.GBMSAPI_JAVA_RollFunctionalityDefines;

/**
 * These are single-bit flags in bits 4 to 7 of one byte, so they can be combined with OR. Bit 7
 * needs the cast and reads as -128.
 */
public class GBMSAPI_JAVA_ArtefactRegionMarkers {
	public static final Byte GBMSAPI_JAVA_ARTEFACT_REGION_WIPED_BORDER	= 1 << 4;  //!< (deprecated)
	public static final Byte GBMSAPI_JAVA_ARTEFACT_REGION_MARKED_BORDER = 1 << 5; //!< (deprecated)
	public static final Byte GBMSAPI_JAVA_ARTEFACT_REGION_WIPED   = 1 << 6;  //!< ! Only useable when Rubber Stamp functionality is used.The marked region was wiped off.
	public static final Byte GBMSAPI_JAVA_ARTEFACT_REGION_MARKED  = (byte)(1 << 7); //!< ! Only useable when Rubber Stamp functionality is used.The region of the current image area effectedby the artefact.
}
