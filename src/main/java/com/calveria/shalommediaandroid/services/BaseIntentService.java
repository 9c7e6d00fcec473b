package com.calveria.shalommediaandroid.services;

import android.app.IntentService;
import android.os.Handler;
import android.os.Looper;

import com.calveria.shalommediaandroid.events.BusProvider;

/**
 * An IntentService whose results reach the screens as events on the bus, posted on the main
 * looper because the bus is used from the main thread only.
 */
public abstract class BaseIntentService extends IntentService
{
	public BaseIntentService(String name)
	{
		super(name);
	}

	protected void postEventOnMainThread(final Object event)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			@Override
			public void run()
			{
				BusProvider.getInstance().post(event);
			}
		});
	}
}
