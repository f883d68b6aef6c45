ad_1
