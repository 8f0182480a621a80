package com.galmebex;

/**
 * interface IQueueClient.
 */
public interface IQueueClient extends IObjectClient {
}
