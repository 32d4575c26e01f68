package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;

//add-ons
public class ReturnAddonsObject extends DepartAddonsObject implements Serializable
{
}
