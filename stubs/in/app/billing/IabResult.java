// Stand-in for the billing client library: the result of a billing call, 0 being success.
package in.app.billing;

/**
 * No message is kept, unlike the library's result.
 */
public class IabResult {
	
	private final int mResponse;
	
	public IabResult(int response)
	{
		mResponse = response;
	}
	
	public int getResponse()
	{
		return mResponse;
	}
	
	public boolean isSuccess()
	{
		return mResponse == 0;
	}
	
	public boolean isFailure()
	{
		return !isSuccess();
	}
}
