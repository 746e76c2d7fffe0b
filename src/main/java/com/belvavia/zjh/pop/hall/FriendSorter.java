/*
 * Orders friend entries by status, highest first, so an entry with status 1 sorts ahead of one
 * with status 0.
 */
package com.belvavia.zjh.pop.hall;

import java.util.Comparator;

class FriendSorter implements Comparator
{
  final FriendsPop pop;

  FriendSorter(FriendsPop pop)
  {
    this.pop = pop;
  }

  public int compare(Object o1, Object o2)
  {
    FriendsPop.FriendEntity friend1 = (FriendsPop.FriendEntity)o1;
    FriendsPop.FriendEntity friend2 = (FriendsPop.FriendEntity)o2;
    return friend2.status - friend1.status;
  }
}
