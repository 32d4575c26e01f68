/*
 * Holds one selectable amount: a display name, a face value, a data size and a discount value,
 * kept in package-visible fields and set through setters. Int fields left unset stay 0 and the
 * name stays null. Being Serializable lets it travel through Java serialization.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;

public class CardValue implements Serializable {
   String name;
   int value;
   int myData;
   int discountValue;

   public int getDiscountValue()
   {
      return discountValue;
   }

   public int getMyData()
   {
      return myData;
   }

   public String getName()
   {
      return name;
   }

   public int getValue()
   {
      return value;
   }

   public void setDiscountValue(int discountValue)
   {
      this.discountValue = discountValue;
   }

   public void setMyData(int myData)
   {
      this.myData = myData;
   }

   public void setName( String name )
   {
      this.name = name;
   }

   public void setValue( int value )
   {
      this.value = value;
   }
}
