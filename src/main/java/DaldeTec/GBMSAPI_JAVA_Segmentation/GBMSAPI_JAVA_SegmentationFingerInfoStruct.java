package DaldeTec.GBMSAPI_JAVA_Segmentation;

import com.sun.jna.Structure;

/**
 * This is twelve packed ints, 48 bytes of native memory. Field order is the layout, so fields must
 * not be reordered or inserted.
 */
@Structure.FieldOrder({"m_centerY", "m_centerX", "m_centerD", "m_quality", "m_ulY", "m_ulX", "m_urY", "m_urX", "m_llY", "m_llX", "m_lrY", "m_lrX"})
public class GBMSAPI_JAVA_SegmentationFingerInfoStruct extends Structure 
{
	public int m_centerY;    //!< Y-coordinate of CenterD
	public int m_centerX;    //!< X-coordinate of CenterD
	public int m_centerD;    //!< geometry-based features ("CenterD", "a"/"Slope0", "b"/"Slope90")
	public int m_quality;    //!< based on LCQ quality feature, 0..200
	public int m_ulY;        //!< finger geometry (4 corners)
	public int m_ulX;
	public int m_urY;
	public int m_urX;
	public int m_llY;
	public int m_llX;
	public int m_lrY;
	public int m_lrX;                   //!< Finger corner point coordinates (canvas coordinates)

	public GBMSAPI_JAVA_SegmentationFingerInfoStruct()
	{
		super();
		setAlignType(ALIGN_NONE);
	}
}
