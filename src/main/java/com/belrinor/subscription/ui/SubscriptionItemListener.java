/*
 * Declares no members; SubscriptionActivity passes an instance to SubscriptionAdapter.
 */
package com.belrinor.subscription.ui;

public final class SubscriptionItemListener {

}
