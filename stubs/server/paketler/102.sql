INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10201, 102, 'Kayak', 'Kar', 'Dağ', 'Pist', 'Kış', 'Uludağ', 'tr');
INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10202, 102, 'Piknik', 'Çimen', 'Örtü', 'Mangal', 'Orman', 'Hafta sonu', 'tr');
INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10203, 102, 'Masal', 'Çocuk', 'Uyumak', 'Bir varmış', 'Dev', 'Anlatmak', 'tr');
INSERT INTO ZWORD (Z_PK, ZSECTION, ZTITLE, ZKEY1, ZKEY2, ZKEY3, ZKEY4, ZKEY5, ZLANGUAGE) VALUES (10204, 102, 'Çadır', 'Kamp', 'Kazık', 'Uyku tulumu', 'Doğa', 'Kurmak', 'tr');
