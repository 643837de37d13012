package DaldeTec.GBMSAPI_JAVA_Segmentation;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

@Structure.FieldOrder({"m_position", "m_width", "m_height", "m_info", "m_data"})
public class GBMSAPI_JAVA_SegmentationFingerImageStruct extends Structure {
	public int					m_position;         //!< position of finger on platen
	public int					m_width;            //!< image width;
	public int					m_height;           //!< image height;
  	public GBMSAPI_JAVA_SegmentationFingerInfoStruct m_info;         //!< Result of fingers quality analysis of image
	public Pointer						m_data;				// !< Image pixel buffer. To get data use GetPixels
	
	public GBMSAPI_JAVA_SegmentationFingerImageStruct()
	{
		super();
		// The layout is packed, so fields must sit in native order with no padding between them.
		setAlignType(ALIGN_NONE);
		m_data = Pointer.NULL;
	}
	
	public byte[] GetPixels()
	{
		if (m_width <= 0 || m_height <= 0) return null;
		if (m_data == Pointer.NULL) return null;
		
		try {
			// There is one byte per pixel, so a 100 by 50 image reads 5000 bytes. Any read failure
			// yields null.
			return m_data.getByteArray(0, m_width * m_height);
		}
		catch(Exception ex) {
			return null;
		}
	}
}
