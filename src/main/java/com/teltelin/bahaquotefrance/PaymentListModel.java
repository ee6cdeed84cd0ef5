package com.teltelin.bahaquotefrance;

/**
 * Element type of the paymentListModels fields of Payment_List, PaymentCustomer and
 * Paymentdone_List. Those lists are never filled or read, so the class has no members.
 */
public class PaymentListModel
{
}
