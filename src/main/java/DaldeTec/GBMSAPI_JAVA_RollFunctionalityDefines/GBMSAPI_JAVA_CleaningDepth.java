package DaldeTec.GBMSAPI_JAVA_RollFunctionalityDefines;

/**
 * UNLIMITED is cast from 0xFF and holds -1 as a Java Byte, so it compares above MAX only when read
 * unsigned.
 */
public class GBMSAPI_JAVA_CleaningDepth {
	public static final Byte GBMSAPI_JAVA_ARTEFACT_CLEANING_DEPTH_ZERO = 0x00;  // ! < The image is not valid, or cleaning has not been enabled. Any other value means
									 //that we need to reenroll. 
									 //!< Partial image, ok for identification.
	public static final Byte GBMSAPI_JAVA_ARTEFACT_CLEANING_DEPTH_MAX = 0x03; //!< no artefacts, completely regenerated image
										  //!< The remaining values denote depth of cleaning. Higher the better, more regions nulled from roll.
	public static final Byte GBMSAPI_JAVA_ARTEFACT_CLEANING_DEPTH_UNLIMITED = (byte)0xFF; 
	  
}
