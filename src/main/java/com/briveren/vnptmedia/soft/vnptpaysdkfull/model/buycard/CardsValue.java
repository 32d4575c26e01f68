/*
 * Supplies fixed amount lists as CardValue objects and fixed amount sets as maps. Each list method
 * builds a new ArrayList on every call, adds one CardValue per array entry in array order, and
 * sets discountValue equal to value. The name stays null unless a method sets it. Each map method
 * puts every amount in as both key and value, so a caller can test an amount with containsKey.
 * Nothing is cached, so a caller can change a result without affecting later calls.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.buycard;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardsValue
{

   /**
    * Returns 27 entries grouped by leading digit rather than sorted: 10,000, 100,000 and
    * 1,000,000, then 20,000, 200,000 and 2,000,000, and so on up to 9,000,000. Taken three at a
    * time in list order, each group shares one leading digit.
    */
   public static List< CardValue > getCashInValues()
   {
      List< CardValue > result = new ArrayList<>();
      int cashInValues[] = {10000, 100000,1000000, 20000, 200000,2000000, 30000, 300000,3000000, 40000, 400000,4000000, 50000,
         500000,5000000, 60000, 600000,6000000, 70000, 700000,7000000, 80000, 800000,8000000, 90000, 900000,9000000};
      for (int i  = 0; i < cashInValues.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (cashInValues[ i ] );
         item.setDiscountValue (cashInValues[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Six ascending amounts from 100,000 to 5,000,000. The first three are the same as
    * getCashInValuesFirst.
    */
   public static List< CardValue > getCashInValuesFirstNews()
   {
      List< CardValue > result = new ArrayList<>();
      int cashInValues[] = {100000, 200000, 500000, 1000000, 2000000, 5000000};
      for (int i  = 0; i < cashInValues.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (cashInValues[ i ] );
         item.setDiscountValue (cashInValues[ i ] );
         result.add ( item );
      }
      return result;
   }

   public static List< CardValue > getCashInValuesFirst()
   {
      List< CardValue > result = new ArrayList<>();
      int cashInValues[] = {100000, 200000, 500000};
      for (int i  = 0; i < cashInValues.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (cashInValues[ i ] );
         item.setDiscountValue (cashInValues[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Three ascending transfer amounts starting at 200,000, where the cash-in lists above start at
    * 100,000.
    */
   public static List< CardValue > getTransferValuesFirst()
   {
      List< CardValue > result = new ArrayList<>();
      int transValues[] = {200000, 500000, 1000000};
      for (int i  = 0; i < transValues.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (transValues[ i ] );
         item.setDiscountValue (transValues[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Builds three data packs from parallel arrays read at the same index. For example, index 2
    * gives value 27,000, myData 1000 and the name "1 GB".
    */
   public static List< CardValue > getMyData()
   {
      List< CardValue > result = new ArrayList<>();
      int mydatas[] = {6000, 14000, 27000};
      int packMydatas[] = {200,500,1000};
      String myPackMydatas[] = {"200 MB", "500 MB", "1 GB"};
      // The loop bound comes from mydatas alone, so packMydatas and myPackMydatas must be at least
      // as long, or indexing them throws ArrayIndexOutOfBoundsException.
      for (int i  = 0; i < mydatas.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (mydatas[ i ] );
         item.setMyData (packMydatas[ i ] );
         item.setName (myPackMydatas[ i ] );
         item.setDiscountValue (mydatas[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Eight ascending amounts from 10,000 to 500,000, with the name left null and myData left 0.
    */
   public static List< CardValue > getValues()
   {
      List< CardValue > result = new ArrayList<>();
      int aryValue[] = {10000, 20000, 30000, 50000, 100000, 200000, 300000, 500000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (aryValue[ i ] );
         item.setDiscountValue (aryValue[ i ] );
         result.add ( item );
      }
      return result;
   }

   public static List< CardValue > getValuesAutoPay()
   {
      List< CardValue > result = new ArrayList<>();
      int aryValue[] = {50000, 100000, 200000, 300000, 500000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (aryValue[ i ] );
         item.setDiscountValue (aryValue[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Seven ascending amounts, starting at 5,000, which is lower than any other list here.
    */
   public static List< CardValue > getLowBalanceAutoPay()
   {
      List< CardValue > result = new ArrayList<>();
      int aryValue[] = {5000, 10000, 20000, 50000, 100000, 200000, 500000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (aryValue[ i ] );
         item.setDiscountValue (aryValue[ i ] );
         result.add ( item );
      }
      return result;
   }

   public static List< CardValue > getValuesAutoCashin()
   {
      List< CardValue > result = new ArrayList<>();
      int aryValue[] = {500000, 1000000, 1500000};
      // The "###,###" pattern groups thousands using the default locale's grouping separator and
      // shows no decimals.
      DecimalFormat format = new DecimalFormat ( "###,###" );
      for (int i  = 0; i < aryValue.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (aryValue[ i ] );
         // For example, 1500000 becomes "1,500,000 đ" where the default locale groups with commas,
         // while a locale that groups with periods gives "1.500.000 đ".
         item.setName (format.format (aryValue[ i ]) + " đ");
         item.setDiscountValue (aryValue[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Same construction as getValuesAutoCashin, but with the smaller amounts 30,000, 50,000 and
    * 100,000.
    */
   public static List< CardValue > getValuesMinAutoCashin()
   {
      List< CardValue > result = new ArrayList<>();
      int aryValue[] = {30000, 50000, 100000};
      DecimalFormat format = new DecimalFormat ( "###,###" );
      for (int i  = 0; i < aryValue.length; i++)
      {
         CardValue item = new CardValue();

         item.setValue (aryValue[ i ] );
         item.setName (format.format (aryValue[ i ]) + " đ");
         item.setDiscountValue (aryValue[ i ] );
         result.add ( item );
      }
      return result;
   }

   /**
    * Map with keys 30,000 and 300,000, each mapped to itself. A duplicate amount in the array
    * would collapse into a single key.
    */
   public static HashMap< Integer, Integer > getValueDisableZing()
   {
      HashMap< Integer, Integer > result = new HashMap<>();
      int aryValue[] = {30000, 300000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         result.put ( aryValue[ i ], aryValue[ i ] );
      }
      return result;
   }

   /**
    * Map holding only the key 30,000.
    */
   public static HashMap< Integer, Integer > getValueDisableVcoin()
   {
      HashMap< Integer, Integer > result = new HashMap<>();
      int aryValue[] = {30000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         result.put ( aryValue[ i ], aryValue[ i ] );
      }
      return result;
   }

   /**
    * Four keys: 10,000, 30,000, 300,000 and 500,000.
    */
   public static HashMap< Integer, Integer > getValueDisableOnCash()
   {
      HashMap< Integer, Integer > result = new HashMap<>();
      int aryValue[] = {10000, 30000, 300000, 500000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         result.put ( aryValue[ i ], aryValue[ i ] );
      }
      return result;
   }

   /**
    * Three keys, 10,000, 30,000 and 300,000, which is getValueDisableOnCash without 500,000.
    */
   public static HashMap< Integer, Integer > getValueDisableGarena()
   {
      HashMap< Integer, Integer > result = new HashMap<>();
      int aryValue[] = {10000, 30000, 300000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         result.put ( aryValue[ i ], aryValue[ i ] );
      }
      return result;
   }

   /**
    * Same keys as getValueDisableZing, 30,000 and 300,000, but in a separate new map, so changing
    * one result leaves the other untouched.
    */
   public static HashMap< Integer, Integer > getValueDisableGate()
   {
      HashMap< Integer, Integer > result = new HashMap<>();
      int aryValue[] = {30000, 300000};
      for (int i  = 0; i < aryValue.length; i++)
      {
         result.put ( aryValue[ i ], aryValue[ i ] );
      }
      return result;
   }
}
