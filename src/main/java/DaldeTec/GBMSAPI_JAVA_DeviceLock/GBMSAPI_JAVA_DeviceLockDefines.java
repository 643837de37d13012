package DaldeTec.GBMSAPI_JAVA_DeviceLock;

/**
 * Lock states run 1 to 5, so 0 is never a valid state; lock codes are 32 long.
 */
public class GBMSAPI_JAVA_DeviceLockDefines 
{
	//! Any device
	public static final int GBMSAPI_DEVICE_LOCK_STATE_LOCKED				= 0x01; 		//!< The device is locked
	public static final int GBMSAPI_DEVICE_LOCK_STATE_NOT_LOCKED			= 0x02;			//!< The device is not locked
	public static final int GBMSAPI_DEVICE_LOCK_STATE_UNLOCK_OK				= 0x03;			//!< Unlocking done with ok
	public static final int GBMSAPI_DEVICE_LOCK_STATE_UNLOCK_FAIL			= 0x04;			//!< Unlocking not done, incorrect code
	public static final int GBMSAPI_DEVICE_LOCK_STATE_UNKNOWN				= 0x05;			//!< Cannot determined the current status of the device
	
	public static final int GBMSAPI_DEVICE_LOCK_CODE_LEN					= 32;
}
